/*
 * Declares the calls on a settings screen: option lists for play speed and skip time, with their
 * label setters and selection dialogs, three checkbox setters, and the app version text.
 */
package com.cydevan.presentation.view.views;

import java.util.List;

public interface PreferencesView
{
    void setupView();

    List< String > getPlaySpeedText();

    void setPlaySpeedText( String text);

    void setSkipTimeText( String text);

    List< String > getSkipTimeText();

    void setAskToSyncBox( boolean isChecked );

    void setCellDownloadsAllowedBox( boolean isChecked );

    void setSaveToSdBox( boolean isChecked );

    void setGaScreenName();

    void showPlaySpeedDialog( int selectedIndex );

    void showSkipAmountDialog( int selectedIndex );

    String getAppVersionName();

    void setAppVersionText( String versionWithName );
}
