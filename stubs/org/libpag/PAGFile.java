// Stand-in for libpag's PAGFile (the PAG decoder is native and is not rebuilt here): names the file it was loaded from.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile {
    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    public static PAGFile Load(AssetManager manager, String assetName) {
        return assetName == null ? null : new PAGFile("assets://" + assetName);
    }

    public static PAGFile Load(String path) {
        return path == null ? null : new PAGFile(path);
    }

    public String path() {
        return path;
    }
}
