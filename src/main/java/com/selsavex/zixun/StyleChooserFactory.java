/*
 * A variant of the stage picker fragment that offers the seven decoration styles and caps the
 * choice at two, with the labels already chosen passed in through its arguments.
 */
package com.selsavex.zixun;

import android.os.Bundle;

import com.quavavo.meitu.R;

import java.util.ArrayList;

/**
 * Style picker: the stage grid's cells with the seven styles, two of which may be chosen.
 */
public class StyleChooserFactory extends StageChooserFactory {

    public static StyleChooserFactory newInstance(ArrayList<String> selected) {
        Bundle args = new Bundle();
        // The chosen labels go under extra_labels in the arguments bundle, so they survive when
        // the fragment is recreated.
        args.putStringArrayList("extra_labels", selected);
        StyleChooserFactory fragment = new StyleChooserFactory();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // Set before the base class builds its views, so those views start out with the cap of
        // two.
        setMaxCount(2);
        super.initViews();
    }

    @Override
    public void initData() {
        super.initData();
        // Set again after the base class reads its data, so the cap stays at two whatever initData
        // set.
        setMaxCount(2);
    }

    @Override
    public void loadItems() {
        items.add(new PreferItem(getString(R.string.modern), R.mipmap.icon_style_modern));
        items.add(new PreferItem(getString(R.string.simple), R.mipmap.icon_style_simple));
        items.add(new PreferItem(getString(R.string.european), R.mipmap.icon_style_european));
        items.add(new PreferItem(getString(R.string.chinese), R.mipmap.icon_style_chinese));
        items.add(new PreferItem(getString(R.string.country), R.mipmap.icon_style_country));
        items.add(new PreferItem(getString(R.string.mix), R.mipmap.icon_style_mix));
        items.add(new PreferItem(getString(R.string.american), R.mipmap.icon_style_american));
    }
}
