/*
 * Fragment that inflates the top bar layout and wires its action_1 button to a
 * TopbarClickListener. onAttach stores the host activity as the TopbarCallBack, and a click
 * reaches it through the listener reading the callBack field. Because onAttach runs before
 * onCreateView, the callback is set before the button can be tapped.
 */
package com.velrivio.finddiff.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrivio.finddiff.R;

public class TopbarFragment extends Fragment {

	/**
	 * Package-private so TopbarClickListener can read it; it is set in onAttach.
	 */
	TopbarCallBack callBack;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_topbar, container, false);
		
		view.findViewById(R.id.action_1).setOnClickListener(new TopbarClickListener(this));
		
		return view;
	}
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
        	// An activity without TopbarCallBack fails here with a message naming the interface.
        	callBack = (TopbarCallBack) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement TopbarCallBack");
        }
    }
}
