/*
 * Lists the resource ids in R.raw, or picks one at random, by reading the public static int fields
 * of the generated R.raw class through reflection.
 */
package christmas.merry.mistletoecool.Utilities;

import christmas.merry.mistletoecool.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FileUtils {

    public static List<Integer> listWallpapers(){
        List<Integer> pics = new ArrayList<>();
        Field[] fields = R.raw.class.getFields();

        for(int count=0; count < fields.length; count++){
            try {
                // For a static field, getInt ignores its object argument and returns the resource
                // id. The list order follows getFields, which is not a defined order.
                pics.add(fields[count].getInt(fields[count]));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return pics;
    }

    public static int returnRandomDrawable(){
        Field[] fields = R.raw.class.getFields();
        // Every field can be picked: with 5 raw resources, count is 5 and rand falls in 0..4.
        // An empty R.raw makes rand 0 and throws ArrayIndexOutOfBoundsException.
        int count = fields.length;
        int rand = (int) (Math.random() * count);
        int result;
        try {
            result = fields[rand].getInt(fields[rand]);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // If reflection is refused, it falls back to the a1 raw resource.
            result = R.raw.a1;
        }

        return result;
    }
}
