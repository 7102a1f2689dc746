/*
 * Holds the image file names a tutorial screen uses; setAssetsName fills the names shared by every
 * screen and then picks the banner from a function code.
 */
package net.brivivan.mirror.model;

public class TutorialAssetsName {
    public String background;
    public String slash;
    public String slash_background;
    public String acceptance_button;
    public String skip_button;
    public String banner;

    public TutorialAssetsName() {
    }

    /**
     * Leaves background and slash_background null; only setAssetsName assigns them.
     */
    public TutorialAssetsName(String slash, String acceptance_button, String skip_button, String banner) {
        this.slash = slash;
        this.acceptance_button = acceptance_button;
        this.skip_button = skip_button;
        this.banner = banner;
    }

    /**
     * The shared names are assigned before the switch, so an unknown code still overwrites them
     * before IllegalArgumentException is thrown, and banner keeps its earlier value. A null code
     * makes the String switch throw NullPointerException. Example: "AUTH_12" sets banner to
     * "ini_nfc_banner.png".
     */
    public void setAssetsName(String functionCode) {
        background = "background.png";
        slash = "ini_slash.png";
        slash_background = "ini_slash_background.png";
        acceptance_button = "ini_acceptance.png";
        skip_button = "ini_acceptance_skip.png";

        switch (functionCode) {
            case "AUTH_01":
                banner = "ini_bluetooth_banner.png";
                break;
            case "AUTH_03":
                banner = "ini_gps_banner.png";
                break;
            case "AUTH_05":
                banner = "ini_notification_banner.png";
                break;
            case "AUTH_12":
                banner = "ini_nfc_banner.png";
                break;
            default:
                throw new IllegalArgumentException("unknown functioncode.");
        }
    }
}
