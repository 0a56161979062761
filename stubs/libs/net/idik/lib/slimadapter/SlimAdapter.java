// Stand-in for the forked SlimAdapter (net.idik.lib.slimadapter): a RecyclerView adapter that shows
// each data item with the layout and injector registered for the item's class.
package net.idik.lib.slimadapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlimAdapter extends RecyclerView.Adapter<IViewInjector> {

    private final List<Class<?>> dataTypes = new ArrayList<>();
    private final List<Integer> layouts = new ArrayList<>();
    private final List<SlimInjector<?>> injectors = new ArrayList<>();
    private List<?> data = Collections.emptyList();

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    /** Items of the class that the injector is declared for are shown with layoutRes. */
    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> slimInjector) {
        Type type = ((ParameterizedType) slimInjector.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        dataTypes.add((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type));
        layouts.add(layoutRes);
        injectors.add(slimInjector);
        return this;
    }

    /** Gives a list without a layout manager a vertical one. */
    public SlimAdapter attachTo(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(this);
        return this;
    }

    public void updateData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        int type = dataTypes.indexOf(item.getClass());
        for (int i = 0; type < 0; i++) {
            if (dataTypes.get(i).isInstance(item)) {
                type = i;
            }
        }
        return type;
    }

    @Override
    public IViewInjector onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IViewInjector(LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(IViewInjector holder, int position) {
        ((SlimInjector<Object>) injectors.get(getItemViewType(position))).onInject(data.get(position), holder, holder.itemView);
    }
}
