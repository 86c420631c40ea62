/*
 * Dagger factory for ListDiffImp: create returns one shared factory held in a lazily loaded holder
 * class, while each get() builds a new ListDiffImp.
 */
package com.cydevan.data.repository.library;

import dagger.internal.Factory;

public final class ListDiffImp_Factory implements Factory<ListDiffImp> {
  @Override
  public ListDiffImp get() {
    return newInstance();
  }

  public static ListDiffImp_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ListDiffImp newInstance() {
    return new ListDiffImp();
  }

  private static final class InstanceHolder {
    private static final ListDiffImp_Factory INSTANCE = new ListDiffImp_Factory();
  }
}
