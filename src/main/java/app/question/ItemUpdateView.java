/*
 * Declares view callbacks, beyond those of BaseUpdateView, for refreshing one item and for
 * refreshing a whole question view. The item is identified either by an ItemDTO or by its key,
 * together with a model id, an edit flag and a page.
 */
package app.question;

import com.jalroria.android.reportlibrary.config.base.BaseUpdateView;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.QuestionViewMvpConnectDTO;

public interface ItemUpdateView extends BaseUpdateView {

    void updateItem(ItemDTO itemDTO, String modelId, String editEnable,int page);

    void updateItemByKey(String key, String modelId, String editEnable,int page);

    void updateQuestionView(QuestionViewMvpConnectDTO dto);
}
