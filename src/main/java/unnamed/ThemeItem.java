/*
 * Plain holder for one background. The constructor keeps background_img as imagePath and name as
 * fileName, and drops id, cat_name and preview_img.
 */
package unnamed;

/**
 * One DIY background from the backgrounds server. imagePath is the image's path under
 * AppPreferences.baseUrl (shown and downloaded); fileName names the stored copy.
 */
public class ThemeItem {
    public String imagePath;
    public String fileName;

    public ThemeItem(int id, String name, String cat_name, String preview_img, String background_img) {
        this.imagePath = background_img;
        this.fileName = name;
    }
}
