// Stand-in for GalleryFinal's ThemeConfig (not served by any registry): the stand-in gallery has no screen, so only the default theme exists.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();

    private ThemeConfig() {
    }
}
