/*
 * Registers one mapper when constructed, so every layout lookup made through this merged mapper
 * reaches AppDataBinderMapper and the mappers it collects.
 */
package androidx.databinding;

/**
 * databinding-runtime's DataBindingUtil does `new androidx.databinding.DataBinderMapperImpl()`;
 * the data binding compiler normally generates it in the app. It hands the app's layouts to
 * app.di.AppDataBinderMapper, whose collectDependencies adds the alert-dialog module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.di.AppDataBinderMapper());
    }
}
