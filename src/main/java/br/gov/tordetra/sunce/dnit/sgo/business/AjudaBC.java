/*
 * Copies the bundled help PDF from the app assets to an ajuda folder on external storage and
 * returns the destination File, or null after any failure. The file is rewritten only when it is
 * absent or its bytes differ from the asset. readByteInputStream reads a whole stream into memory
 * and closes it.
 */
package br.gov.tordetra.sunce.dnit.sgo.business;

import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import br.gov.tordetra.sunce.dnit.sgo.util.ExceptionUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class AjudaBC implements IAjudaBC {
    
    @Override
    public File copyFile(AssetManager assetManager) {
        String inFileName = "ajuda/" + "SGO-DU-ManualMobile.pdf";
        // getExternalStorageDirectory returns a File, which string concatenation turns into its
        // path.
        String destFileName = Environment.getExternalStorageDirectory() + "/ajuda/";
        File file;

        try {

            String filename = "SGO-DU-ManualMobile.pdf";

            File path = new File(destFileName);
            if (!path.exists()) {
                // If the folders can't be created, the write further down throws and the method
                // returns null.
                path.mkdirs();
            }

            file = new File(path, filename);

            boolean copy = false;

            InputStream myInput = assetManager.open(inFileName);
            // The asset is read fully into memory so the same array serves both the comparison and
            // the write.
            byte[] bytesOrigem = readByteInputStream(myInput);

            // copia somente se o arquivo nao existe ou difere do asset
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                byte[] bytesDestino = readByteInputStream(fis);
                // Arrays.equals checks length and content; a null from a failed read of the
                // destination counts as different, so the file is rewritten.
                if (!Arrays.equals(bytesOrigem, bytesDestino)) {
                    copy = true;
                }
            } else {
                copy = true;
            }

            if (copy) {
                OutputStream myOutput = new FileOutputStream(file);

                try {
                    // If the asset read failed, bytesOrigem is null and this throws, which ends in
                    // the catch with a null result.
                    myOutput.write(bytesOrigem);
                } finally {
                    // Closing in finally releases the file even when the write fails; the
                    // exception still reaches the outer catch.
                    myOutput.close();
                }
            }

        } catch (Exception e) {
            Log.e("", ExceptionUtil.getStackTraceString(e), e);
            file = null;
        }
        return file;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1; on a read error it closes the stream and
     * returns null.
     */
    private byte[] readByteInputStream(InputStream inputStream) {
        ByteArrayOutputStream byteStream;
        try {
            byteStream = new ByteArrayOutputStream();
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = inputStream.read(buffer)) != -1) {
                byteStream.write(buffer, 0, len);
            }
            inputStream.close();
            return byteStream.toByteArray();
        } catch (Exception e) {
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
            return null;
        }
    }

}
