package com.valvolix.lighting.txt.status.ui;

import android.support.v4.app.B;
import android.support.v4.app.k;
import android.support.v4.app.q;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter that keeps fragments and their titles in parallel lists, matched by insertion
 * order.
 */
class FragmentTabAdapter extends B {
    private final List<k> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(q fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Fragment and title are added together so index i of both lists always refers to the same
     * tab.
     */
    public void addFragment(k fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public k b(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int a() {
        return this.fragments.size();
    }
}
