/*
 * Declares a @PerMigration Dagger component built from an ApplicationComponent and
 * MigrationModule, which fills the injected members of the UpdateTrackDownloadState migration.
 */
package com.cydevan.DI.components;

import com.cydevan.DI.PerMigration;
import com.cydevan.DI.modules.MigrationModule;
import com.cydevan.data.db.migrations.UpdateTrackDownloadState;

import dagger.Component;

@PerMigration
@Component(
    modules = {MigrationModule.class},
    dependencies = {ApplicationComponent.class})
public interface MigrationComponent {

  void inject(UpdateTrackDownloadState updateTrackDownloadState);

  @Component.Factory
  interface Factory {
    MigrationComponent create(
        ApplicationComponent applicationComponent);
  }
}
