// Stand-in for the wheel/picker library's adapter interface (com.contrarywind wheelview), which no registry here
// serves: written from the project's callers, only what DateTimePickerView uses.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
