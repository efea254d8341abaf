/*
 * Gives each app installation a random UUID that is stored in a file under the app's internal
 * files directory and cached in a static field. The first call creates the folder if needed,
 * writes a new UUID through writeInstallationFile when the file is missing or empty, and then
 * reads the whole file back through readInstallationFile. The cache is set only after a successful
 * read, so a call that failed is tried again on the next call.
 */
package de.daltalix.android.idhashlib;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId
{

    /**
     * Static cache shared by every caller; null means the file has not been read yet or the last
     * attempt failed.
     */
    public static String id = null;

    public static final String IR_FOLDER = "interrogare_lib";

    public static final String ID_FILE = "installation.id";

    public static String getInstallationId( Context context )
    {
        if (id == null)
        {
            File folder = new File( context.getFilesDir(), IR_FOLDER );
            if (!folder.exists())
            {
                folder.mkdirs();
            }
            File installation = new File( folder, ID_FILE );
            try
            {
                // The UUID is written only once (again if the file is empty), so every later call
                // returns the same value until the file is removed.
                if (!installation.exists() || installation.length() == 0)
                {
                    writeInstallationFile( installation );
                }
                id = readInstallationFile( installation );
            }
            catch (Exception e)
            {
                // id stays null when the file cannot be written or read
            }
        }

        return id;
    }

    public static String readInstallationFile( File installation ) throws IOException
    {
        RandomAccessFile f = new RandomAccessFile( installation, "r" );
        // The buffer is sized from the file length, so the whole content of the file becomes the
        // id, not only its first line.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully( bytes );
        f.close();
        return new String( bytes );
    }

    public static void writeInstallationFile( File installation ) throws IOException
    {
        FileOutputStream out = new FileOutputStream( installation );
        try
        {
            String id = UUID.randomUUID().toString();
            // Both this write and the String built from the bytes on read use the platform default
            // charset, which leaves the ASCII characters of a UUID unchanged.
            out.write( id.getBytes() );
        }
        finally
        {
            out.close();
        }
    }

}
