package com.ellania.common.recycleradapter;

//包装RecycleView实现的接口
public interface MulitiTypeSupport<T> {
    // 多布局,根据实体类中的数据，返回应该显示的布局的id
    int getLayoutId(T item);

}
