// Stand-in for androidx.databinding.DataBinderMapperImpl, the class the data-binding compiler
// generates in every app under this fixed name (the runtime is not served, nor is the compiler run
// here). It registers the app's mapper, it.vda.turismo.vdaevents.DataBinderMapperImpl, with the
// mappers that one collects, and asks each in turn.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The mapper DataBindingUtil asks: the app's mapper and, through it, its dependencies. */
public class DataBinderMapperImpl extends DataBinderMapper {

    private final List<DataBinderMapper> mappers = new ArrayList<>();
    private final Set<Class<?>> mapperClasses = new HashSet<>();

    DataBinderMapperImpl() {
        addMapper(new it.vda.turismo.vdaevents.DataBinderMapperImpl());
    }

    /** Adds a mapper once (by class) and then, recursively, the mappers it depends on. */
    private void addMapper(DataBinderMapper mapper) {
        if (mapperClasses.add(mapper.getClass())) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
