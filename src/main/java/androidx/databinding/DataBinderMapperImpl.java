package androidx.databinding;

/**
 * The app's entry mapper that DataBindingUtil loads: it merges the app module's mapper, which
 * brings in those of every library module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenvetia.fangtang.DataBinderMapperImpl());
  }
}
