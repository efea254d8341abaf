/*
 * Callback interface that receives an int index through onItemSelected.
 */
package app.resources3;

public interface IndexListener {
    void onItemSelected(int index);
}
