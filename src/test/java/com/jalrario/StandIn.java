package com.jalrario;

import com.jalrario.bean.AddressInfo;
import com.jalrario.data2.AddressInfoDao;
import com.jalrario.util.AppConfig;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Starts the backend stand-in on this machine and points the app's setting, the res row of its
 * customer flag, at it through the app's own AddressInfoDao, as a run or test does before the start.
 */
final class StandIn {

    private StandIn() {
    }

    static StandInServer start() throws Exception {
        StandInServer server = StandInServer.start();
        AddressInfoDao dao = AddressInfoDao.getInstance(RuntimeEnvironment.getApplication());
        AddressInfo row = dao.findByCustomer(AppConfig.getCustomerFlag());
        row.largeCustomer = AppConfig.getCustomerFlag();
        row.ip = server.baseUrl();
        row.business = server.baseUrl();
        row.messages = server.baseUrl();
        dao.save(row);
        return server;
    }
}
