// Stand-in for the wheel/picker library's selection listener (not served here), in the package the project imports
// it from.
package listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
