/*
 * Reads the app's raw resource ids by reflecting over the public fields of R.raw, returning either
 * all of them or one chosen at random.
 */
package injustice.wallpapers.iron.bat.Utilities;

import injustice.wallpapers.iron.bat.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    public static List<Integer> listWallpapers(){
        List<Integer> pics = new ArrayList<Integer>();
        Field[] ID_Fields = R.raw.class.getFields();
        for(int count=0; count < ID_Fields.length; count++){
            try {
                // Static fields ignore the object passed to getInt, so each value read is that
                // field's resource id.
                pics.add(ID_Fields[count].getInt(ID_Fields[count]));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return pics;
    }

    public static int returnRandomDrawable()
    {
        Field[] ID_Fields = R.raw.class.getFields();
        int fieldLength = ID_Fields.length;
        int output;
        // Math.random stays below 1, so the index runs from 0 to fieldLength - 1.
        int index = (int)(Math.random()*fieldLength);
        try {
            output = ID_Fields[index].getInt(ID_Fields[index]);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            output = R.raw.a1;
        }
        return output;

    }
}
