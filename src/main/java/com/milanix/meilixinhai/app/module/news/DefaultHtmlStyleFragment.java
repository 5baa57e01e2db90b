/*
 * Inflates a simple page that shows the key passed to newInstance.
 */
package com.milanix.meilixinhai.app.module.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milanix.meilixinhai.app.R;

/**
 * 一个分类的页面，显示分类的 key。
 */
public class DefaultHtmlStyleFragment extends Fragment {

    public static DefaultHtmlStyleFragment newInstance(String key, String second) {
        // Only key goes into the arguments bundle. It survives fragment recreation, and
        // onCreateView reads it from there.
        DefaultHtmlStyleFragment fragment = new DefaultHtmlStyleFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_default_html_style, container, false);
        ((TextView) view.findViewById(R.id.txt_key)).setText(getArguments().getString("key"));
        return view;
    }
}
