/*
 * Stand-in for the AMap (Gaode) navigation SDK: records how the navigation view is shown.
 */
package com.amap.api.navi;

/**
 * Only screenAlwaysBright has an effect, through AMapNaviView.setViewOptions; the other setters
 * just record values.
 */
public class AMapNaviViewOptions {
    private boolean naviNight, trafficBar = true, trafficLayer = true, cameraInfo = true, screenAlwaysBright = true,
            trafficInfo = true, settingMenu, monitorCamera = true;

    public void setNaviNight(boolean on) {
        naviNight = on;
    }

    public boolean isNaviNight() {
        return naviNight;
    }

    public void setTrafficBarEnabled(boolean on) {
        trafficBar = on;
    }

    public void setTrafficLayerEnabled(boolean on) {
        trafficLayer = on;
    }

    public void setCameraInfoUpdateEnabled(boolean on) {
        cameraInfo = on;
    }

    public void setScreenAlwaysBright(boolean on) {
        screenAlwaysBright = on;
    }

    public boolean isScreenAlwaysBright() {
        return screenAlwaysBright;
    }

    public void setTrafficInfoUpdateEnabled(boolean on) {
        trafficInfo = on;
    }

    public void setSettingMenuEnabled(boolean on) {
        settingMenu = on;
    }

    public void setMonitorCameraEnabled(boolean on) {
        monitorCamera = on;
    }
}
