package com.alrolio.endocrino;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingMapper;

public class DataBinderMapperImpl extends BindingMapper {

  // Maps each data-bound layout to its internal id.
  static {
    new SparseIntArray(1).put(R.layout.child_view, 1);
  }

  /**
   * Gets the list of <code>DataBinderMapper</code>s that are declered in this project
   * and all of its dependencies.
   *
   * @return All <code>DataBinderMapper</code>s in the project's dependency tree.
   */
  @Override
  public final List getDependencies() {
    // The only dependency listed is the mapper from the base adapters library.
    ArrayList list = new ArrayList(1);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }

}
