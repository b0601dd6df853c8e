/*
 * Lists the stages with thumbnails and download status and reports a tapped stage's id to the host
 * activity. A data observer swaps in new stage lists. The thumbnail loader and its cache follow
 * the lifecycle: loading resumes on resume, stops early on pause and the cache closes on destroy.
 */
package com.velrivio.finddiff.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velrivio.cache.CacheParams;
import com.velrivio.download.TaskListener;
import com.velrivio.finddiff.R;
import com.velrivio.finddiff.manager.CoverDownloader;
import com.velrivio.finddiff.manager.GameData;
import com.velrivio.finddiff.model.StageInfo;
import com.velrivio.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class StageListFragment extends Fragment implements AdapterView.OnItemClickListener {
	
	static final String TAG = StageListFragment.class.getSimpleName();
	CoverDownloader imageLoader;
	StageAdapter adapter;
	/**
	 * Replaced, not edited, by the observer on each change.
	 */
	List items;
	/** The rows' download listeners, removed from GameData with the rows' views. */
	List taskListeners = new ArrayList();
	private DataChangeObserver observer;
	private StageSelectedListener stageListener;
	private ListView listView;
	private int imageSize;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragView = inflater.inflate(R.layout.fragment_list, container, false);
        listView = (ListView)fragView.findViewById(R.id.list);
        // The adapter was built in onCreate, which runs before onCreateView.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new ListScrollListener(this));
		return fragView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement StageSelectedListener, or attaching fails with a
			// message naming the activity.
			stageListener = (StageSelectedListener)activity;
		}catch(ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement StageSelectedListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageSize = getResources().getDimensionPixelSize(R.dimen.list_thumb_size);
		// The observer's constructor already fills items, so the null check below covers only a
		// missing stage list.
		observer = new DataChangeObserver(this);
		GameData.getInstance().addRecord(observer);
		if(items == null) {
			Logger.logVerbose(TAG, "list is null");
			items = new ArrayList();
		}
		adapter = new StageAdapter(this, getActivity());
		CacheParams cacheParams = new CacheParams(getActivity(), "thumbs");
        // The 0.25 fraction sizes the thumbnail memory cache.
        cacheParams.setMemCacheSizePercent(getActivity(), 0.25f);
        imageLoader = new CoverDownloader(getActivity(), imageSize);
        imageLoader.setLoadingImage(R.drawable.empty);
        imageLoader.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lets loading resume, and redraws rows in case statuses changed while paused.
		imageLoader.setExitTasksEarly(false);
        adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		imageLoader.setExitTasksEarly(true);
        imageLoader.flushCache();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The row holders live as long as the views. Their GameData listeners are dropped here so
		// no callbacks post into destroyed rows. The list is cleared so new views start with an
		// empty list.
		for (Object listener : taskListeners) {
			GameData.getInstance().removeTaskListener((TaskListener) listener);
		}
		taskListeners.clear();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with addRecord in onCreate.
		GameData.getInstance().removeRecord(observer);
		imageLoader.closeCache();
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int pos, long id) {
		StageInfo stage = (StageInfo)adapter.getItem(pos);
		stageListener.onStageSelected(stage.getId());
	}
	
}
