/*
 * Holds the data the list screens observe and relays their row taps, all as LiveData. Load and
 * toggle calls go to the AppDataSource with one of two shared callbacks, so every sub category
 * result lands in subCategories and every post result lands in categories, whichever call produced
 * it. Results may arrive off the main thread and are posted; taps are set synchronously. A
 * LiveData keeps its last value, so a new observer of a click receives the last tap again.
 */
package categories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixmevio.usa.main.data.models.CategoryData;
import com.ixmevio.usa.main.data.models.SubCategoryData;
import com.ixmevio.usa.main.data.source.AppDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the list screens: the lists they show and the taps on their rows. A failed load shows
 * an empty list.
 */
public class CategoryViewModel extends ViewModel {

    private final AppDataSource mRepository;

    /**
     * Index of the tapped label row, as passed to onCategorySelected.
     */
    private final MutableLiveData<Integer> selectedCategory = new MutableLiveData<>();

    private final MutableLiveData<SubCategoryData> subCategoryClick = new MutableLiveData<>();

    private final MutableLiveData<SubCategoryData> favoriteSubCategoryClick = new MutableLiveData<>();

    private final MutableLiveData<CategoryData> categoryClick = new MutableLiveData<>();

    private final MutableLiveData<CategoryData> favoriteCategoryClick = new MutableLiveData<>();

    private final MutableLiveData<List<SubCategoryData>> subCategories = new MutableLiveData<>();

    private final MutableLiveData<List<CategoryData>> categories = new MutableLiveData<>();

    /**
     * One callback serves every sub category call, so a load, a save, a favorite toggle and a
     * favorites read all replace the same list; observers see the last answer posted.
     */
    private final AppDataSource.GetSubCategoriesCallback subCategoriesCallback = new AppDataSource.GetSubCategoriesCallback() {
        @Override
        public void onSubCategoriesLoaded(List<SubCategoryData> list) {
            // postValue is used because answers can come off the main thread (LocalSource answers
            // on its disk executor), where setValue would throw.
            subCategories.postValue(list);
        }

        @Override
        public void onSubCategoryFailure() {
            // A failure is shown as an empty list; the previous list is not kept.
            subCategories.postValue(new ArrayList<>());
        }
    };

    private final AppDataSource.GetCategoriesCallback categoriesCallback = new AppDataSource.GetCategoriesCallback() {
        @Override
        public void onCategoriesLoaded(List<CategoryData> list) {
            // Posts the list as received; saveCategories has already marked favorites on it.
            categories.postValue(list);
        }

        @Override
        public void onFailure() {
            categories.postValue(new ArrayList<>());
        }
    };

    public CategoryViewModel(AppDataSource repository) {
        mRepository = repository;
    }

    public LiveData<Integer> getSelectedCategory() {
        return selectedCategory;
    }

    public LiveData<SubCategoryData> getSubCategoryClick() {
        return subCategoryClick;
    }

    public LiveData<SubCategoryData> getFavoriteSubCategoryClick() {
        return favoriteSubCategoryClick;
    }

    public LiveData<CategoryData> getCategoryClick() {
        return categoryClick;
    }

    public LiveData<CategoryData> getFavoriteCategoryClick() {
        return favoriteCategoryClick;
    }

    public LiveData<List<SubCategoryData>> getSubCategories() {
        return subCategories;
    }

    public LiveData<List<CategoryData>> getCategories() {
        return categories;
    }

    public void onCategorySelected(int index) {
        // setValue must be called on the main thread, as a row tap is; the same holds for the
        // other click methods.
        selectedCategory.setValue(index);
    }

    public void onSubCategoryClicked(SubCategoryData subCategory) {
        subCategoryClick.setValue(subCategory);
    }

    public void onFavoriteSubCategoryClicked(SubCategoryData subCategory) {
        favoriteSubCategoryClick.setValue(subCategory);
    }

    public void onCategoryClicked(CategoryData category) {
        categoryClick.setValue(category);
    }

    public void onFavoriteCategoryClicked(CategoryData category) {
        favoriteCategoryClick.setValue(category);
    }

    /**
     * A site category's children, asked of the site and stored; a fixed list type, or a failed call,
     * hands back the stored list.
     */
    public void loadSubCategories(int id) {
        mRepository.getSubCategoriesList(subCategoriesCallback, id);
    }

    public void loadFavoriteSubCategories(int id) {
        mRepository.getFavSubCategoriesList(subCategoriesCallback, id);
    }

    public void saveSubCategories(List<SubCategoryData> list, int id) {
        mRepository.saveSubCategories(list, subCategoriesCallback, id);
    }

    public void toggleSubCategoryFavorite(SubCategoryData subCategory, int parent) {
        // parent is the id under which the flag is stored; the refreshed list of that parent comes
        // back through subCategoriesCallback.
        mRepository.setSubCategoryFavorite(subCategory, parent, subCategoriesCallback);
    }

    public void loadCategories(int id) {
        mRepository.getCategoriesList(categoriesCallback, id);
    }

    public void loadFavoriteCategories(int id) {
        // GetFavoriteCallback has no failure method, so the favorites list is posted straight into
        // categories.
        mRepository.getFavoriteList(categories::postValue, id);
    }

    public void toggleCategoryFavorite(CategoryData category, int id) {
        // id is the category whose posts are stored and re-read; the answer is that category's
        // full list, not only its favorites.
        mRepository.setFavorite(category, id, categoriesCallback);
    }

    public void searchCategories(String query) {
        // The repository sends a search straight to the site source and skips the store, so the
        // results are neither stored nor given stored favorites there.
        mRepository.getSearchCategoriesList(query, categoriesCallback);
    }
}
