/*
 * View callbacks that receive, for a query, either the result strings or the exception that caused
 * the failure.
 */
package unnamed;

import com.ixdarex.android.core.view.IBaseView;

import java.util.List;

public interface GifResultView extends IBaseView
{

    public void showError(String query, Exception e);

    public void showResults(String query, List<String> res);
}
