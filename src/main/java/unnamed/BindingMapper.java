package unnamed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * The data-binding mapper of this module (androidx DataBinderMapper). It binds no layout of its
 * own; getDependencies lists the mappers of the libraries, which collectDependencies hands on.
 */
public abstract class BindingMapper extends DataBinderMapper {

    public abstract List getDependencies();

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return getDependencies();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
