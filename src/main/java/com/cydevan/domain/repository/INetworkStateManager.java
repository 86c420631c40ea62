/*
 * Reports the current connection type as one of three int codes: cell 1, Wi-Fi 2, none 3.
 */
package com.cydevan.domain.repository;

public interface INetworkStateManager {

    int NO_NETWORK = 3;
    int CELL_NETWORK = 1;
    int WIFI_NETWORK = 2;

    int getNetworkConnectionType();

}
