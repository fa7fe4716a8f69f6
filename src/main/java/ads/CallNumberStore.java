/*
 * Keeps a string-to-string map cached in memory and persisted as one Java-serialized HashMap in
 * the app's private files directory under the name "numberMap". getNumberMap loads the file lazily
 * on its first call and then returns the same cached instance. setNumberMap replaces the cache and
 * rewrites the file. The read and write helpers catch I/O and deserialization failures, so callers
 * get an empty map or a skipped write rather than those exceptions.
 */
package ads;

import android.content.Context;

import com.calldorado.configs.Configs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.Map;

public class CallNumberStore {
    private static final String TAG = "cBJ";

    private Context context = null;
    private HashMap<String, String> numberMap;
    public CallNumberStore(Context context, Configs configs) {
        this.context = context;
    }

    /**
     * Only the first call reads disk; later calls return the cached map, so edits made to the
     * returned map stay in memory until setNumberMap writes a map out.
     */
    public HashMap<String, String> getNumberMap() {
        Logger.debug(TAG, "getCallLogAndContactNumberMap()");
        if (numberMap == null) {
            numberMap = new HashMap<>();
            // readMap never returns null, so a missing or unreadable file leaves the cache as an
            // empty map rather than null.
            numberMap.putAll(readMap("numberMap"));

            for (Map.Entry<String, String> set : numberMap.entrySet()) {
                Logger.verbose(TAG, "getCallLogAndContactNumberMap()   key = " + set.getKey() +
                        ",        value = " + set.getValue());

            }
        }
        return numberMap;
    }

    /**
     * Passing null clears the cache so the next getNumberMap reloads from the file, while writeMap
     * skips the write and leaves the file as it was.
     */
    public void setNumberMap(HashMap<String, String> numberMap) {
        this.numberMap = numberMap;
        writeMap(numberMap, "numberMap");

    }

    private void writeMap(HashMap<String, String> hashMap, String fileName) {

        if (hashMap == null) {
            return;
        }

        Logger.debug(TAG, "writeObject Size " + hashMap.size());
        // FileOutputStream opens in truncate mode, so each write replaces the whole file;
        // try-with-resources closes the file stream even if serialization throws.
        try (FileOutputStream out =
                    new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(hashMap);
            oos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @SuppressWarnings("unchecked")
    private HashMap<String, String> readMap(String fileName) {
        HashMap<String, String> map = null;

        try (FileInputStream in =
                    new FileInputStream(new File(context.getFilesDir(), fileName))) {
            ObjectInputStream ois = new ObjectInputStream(in);

            map =  (HashMap<String, String>) ois.readObject();
            ois.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Any caught failure, such as a missing file on first run, a corrupt stream or an unknown
        // class, leaves map null, and it is replaced here so callers never receive null.
        if (map == null) {
            map = new HashMap<>();
        }

        return map;
    }

}
