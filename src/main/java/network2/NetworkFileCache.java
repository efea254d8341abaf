/*
 * Stores downloaded files in a lottie_network_cache folder under the directory returned by
 * getCacheDir on the provider's field a. cacheFileName maps a URL and file type to a file name
 * that is safe for the filesystem. writeToCache saves a stream under the temporary form of that
 * name. findCachedFile looks only for the non-temporary forms, so it does not find files written
 * by writeToCache under their temp names.
 */
package network2;

import com.airbnb.lottie.d_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class NetworkFileCache {
    public final d_2 lottie;

    public NetworkFileCache(d_2 provider) {
        this.lottie = provider;
    }

    /**
     * Tries the JSON, ZIP and GZIP names in that order and returns the first existing file; if
     * none exists it returns null.
     */
    public final File findCachedFile(String url) {
        File cachedFile = new File(getCacheDirectory(), NetworkFileCache.cacheFileName(url, CacheFileType.JSON, false));
        if (cachedFile.exists()) {
            return cachedFile;
        }
        cachedFile = new File(getCacheDirectory(), NetworkFileCache.cacheFileName(url, CacheFileType.ZIP, false));
        if (cachedFile.exists()) {
            return cachedFile;
        }
        cachedFile = new File(getCacheDirectory(), NetworkFileCache.cacheFileName(url, CacheFileType.GZIP, false));
        if (cachedFile.exists()) {
            return cachedFile;
        }
        return null;
    }

    public final File getCacheDirectory() {
        d_2 provider = this.lottie;
        File cacheDir = new File(provider.a.getCacheDir(), "lottie_network_cache");
        // A plain file sitting at the folder's path is deleted so that mkdirs can create the
        // folder; the results of delete and mkdirs are not checked.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Both streams are closed even when copying fails, but a partly written file then stays on
     * disk.
     */
    public final File writeToCache(String url, InputStream is, CacheFileType fileType) throws IOException {
        String fileName = NetworkFileCache.cacheFileName(url, fileType, true);
        File file = new File(getCacheDirectory(), fileName);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                int read;
                byte[] buffer = new byte[1024];
                // Copies 1024 bytes at a time until read returns -1 at end of stream.
                while ((read = is.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            is.close();
        }
        return file;
    }

    public static String cacheFileName(String url, CacheFileType extension, boolean isTemp) {
        String extension2;
        if (isTemp) {
            extension2 = ".temp" + extension.extension;
        } else {
            extension2 = extension.extension;
        }
        url = url.replaceAll("\\W+", "");
        // names that would be too long are replaced by the MD5 hex digest
        if (url.length() > 242 - extension2.length()) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] urlBytes = url.getBytes();
                byte[] md5 = digest.digest(urlBytes);
                StringBuilder sb = new StringBuilder();
                for (byte b : md5) {
                    // Each of the 16 digest bytes becomes two lowercase hex digits, negative bytes
                    // included, which gives 32 characters in all.
                    sb.append(String.format("%02x", b));
                }
                url = sb.toString();
            } catch (NoSuchAlgorithmException unused) {
                // Without MD5, the stripped URL is cut to the largest length that still fits the
                // limit.
                url = url.substring(0, 242 - extension2.length());
            }
        }
        // Every name, whether temporary or not, starts with lottie_cache_ and ends with the chosen
        // extension.
        return "lottie_cache_" + url + extension2;
    }
}
