package androidx.databinding;

/**
 * Written by hand where the data binding compiler would generate it: DataBindingUtil loads this
 * class by name and it hands on the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixmevio.usa.main.DataBinderMapperImpl());
    }
}
