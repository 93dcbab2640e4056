package itemtype;

/**
 * Several row layouts in one list: the view type of each row and the layout of each view type.
 */
public interface ItemTypeSupport<T> {
    int getLayoutId(int viewType);

    int getItemViewType(int position, T t);
}
