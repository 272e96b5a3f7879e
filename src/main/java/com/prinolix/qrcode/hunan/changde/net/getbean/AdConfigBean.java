/*
 * Maps the ad config's helpIcon object, whose showFlag string decides whether the help row shows.
 */
package com.prinolix.qrcode.hunan.changde.net.getbean;

/**
 * The ad config; its help icon's showFlag "1" shows the profile tab's help row.
 */
public class AdConfigBean {

    private HelpIcon helpIcon;

    public HelpIcon getHelpIcon() {
        return helpIcon;
    }

    public static class HelpIcon {

        private String showFlag;

        public String getShowFlag() {
            return showFlag;
        }
    }
}
