// What the data binding compiler generates for an app: the mapper DataBindingUtil loads, which finds
// a layout's binding class through the app's own mapper (com.dornenex.nutritionscale.DataBinderMapperImpl)
// and the mappers that one depends on.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dornenex.nutritionscale.DataBinderMapperImpl());
    }
}
