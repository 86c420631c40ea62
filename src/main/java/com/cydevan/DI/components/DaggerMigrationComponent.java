/*
 * Supplies an UpdateTrackDownloadState migration with the FileUtil from an ApplicationComponent.
 * The component holds only that parent and no providers. Each inject call therefore reads fileUtil
 * from the parent afresh and fails with a NullPointerException if it returns null.
 */
package com.cydevan.DI.components;

import com.cydevan.data.db.migrations.UpdateTrackDownloadState;
import com.cydevan.data.db.migrations.UpdateTrackDownloadState_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMigrationComponent implements MigrationComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerMigrationComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static MigrationComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public void inject(UpdateTrackDownloadState migration) {
    injectUpdateTrackDownloadState(migration);
  }

  private UpdateTrackDownloadState injectUpdateTrackDownloadState(UpdateTrackDownloadState instance) {
    UpdateTrackDownloadState_MembersInjector.injectFileUtil(instance, Preconditions.checkNotNull(applicationComponent.fileUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Factory implements MigrationComponent.Factory {
    @Override
    public MigrationComponent create(ApplicationComponent applicationComponent) {
      // A null parent is rejected when the component is created, not on the first inject.
      Preconditions.checkNotNull(applicationComponent);
      return new DaggerMigrationComponent(applicationComponent);
    }
  }
}
