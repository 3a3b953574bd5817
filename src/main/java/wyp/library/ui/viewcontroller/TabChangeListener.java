package wyp.library.ui.viewcontroller;

/**
 * 
 * 类描述：标签变化监听类
 * 
 */
public interface TabChangeListener {

}
