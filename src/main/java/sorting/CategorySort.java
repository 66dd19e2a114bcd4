/*
 * Holds the comparator that orders CategoryData alphabetically by rendered title, so "apple" sorts
 * before "Banana".
 */
package sorting;

import com.ixmevio.usa.main.data.models.CategoryData;

import java.util.Comparator;

public class CategorySort {

    /**
     * Orders posts by their rendered title, ignoring case.
     */
    public static class CategoryComparator implements Comparator<CategoryData> {
        @Override
        public int compare(CategoryData first, CategoryData second) {
            return first.getTitle().getRendered().compareToIgnoreCase(second.getTitle().getRendered());
        }
    }
}
