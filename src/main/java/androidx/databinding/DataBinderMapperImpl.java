package androidx.databinding;

/**
 * Loaded by DataBindingUtil; hands it the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new net.brivivan.mirror.DataBinderMapperImpl());
  }
}
