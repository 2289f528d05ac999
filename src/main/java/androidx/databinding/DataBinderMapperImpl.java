/*
 * The package-private constructor adds one mapper, that of ru.talnotec.guest; the
 * collectDependencies of each added mapper brings in the rest.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. It adds the app's mapper, and
 * MergedDataBinderMapper adds the mappers that one lists in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.talnotec.guest.DataBinderMapperImpl());
  }
}
