/*
 * Binds a fixed tab index to a click listener so that ABTabHost.onTabClick learns which cell was
 * clicked; buildTabs makes one instance per cell.
 */
package org.velveria.ant_best.custom;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    private final ABTabHost host;
    private final int position;

    private TabClickListener(ABTabHost host, int position) {
        this.host = host;
        this.position = position;
    }

    public static View.OnClickListener create(ABTabHost host, int position) {
        return new TabClickListener(host, position);
    }

    @Override
    public void onClick(View v) {
        host.onTabClick(position, v);
    }
}
