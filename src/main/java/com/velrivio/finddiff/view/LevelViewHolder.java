/*
 * Holds the ImageView of one level cell and sets its picture from a LevelNode. bind gives every
 * cell the same block background, then picks a lock icon when locked is 1, or else a number icon
 * for levels 1 to 9.
 */
package com.velrivio.finddiff.view;

import android.view.View;
import android.widget.ImageView;

import com.velrivio.finddiff.R;
import com.velrivio.finddiff.model.LevelNode;

class LevelViewHolder {

    ImageView imageView;

    public LevelViewHolder(View view) {
        this.imageView = ((ImageView) view
                .findViewById(R.id.level_display));
    }

    public void bind(LevelNode node) {
        // Unlocked levels outside 1 to 9 keep this starting value as their image resource.
        int imageRes = 1;
        // Every cell, locked or not, gets the same block background.
        this.imageView.setBackgroundResource(R.drawable.bg_block);

        // Only the value 1 selects the lock icon; any other locked value falls through to the
        // number switch.
        if (node.locked == 1) {
            imageRes = R.drawable.icon_locked;
        } else {
            switch (node.level) {
                case 1: {
                    imageRes = R.drawable.icon_no1;
                    break;
                }
                case 2: {
                    imageRes = R.drawable.icon_no2;
                    break;
                }
                case 3: {
                    imageRes = R.drawable.icon_no3;
                    break;
                }
                case 4: {
                    imageRes = R.drawable.icon_no4;
                    break;
                }
                case 5: {
                    imageRes = R.drawable.icon_no5;
                    break;
                }
                case 6: {
                    imageRes = R.drawable.icon_no6;
                    break;
                }
                case 7: {
                    imageRes = R.drawable.icon_no7;
                    break;
                }
                case 8: {
                    imageRes = R.drawable.icon_no8;
                    break;
                }
                case 9: {
                    imageRes = R.drawable.icon_no9;
                    break;
                }
                default:
                    break;
            }
        }
        this.imageView.setImageResource(imageRes);
    }
}
