// Stand-in for the forked SlimAdapter's SlimInjector (net.idik.lib.slimadapter): binds one data item
// of type T to its row.
package net.idik.lib.slimadapter;

import android.view.View;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public interface SlimInjector<T> {

    void onInject(T data, IViewInjector injector, View itemView);
}
