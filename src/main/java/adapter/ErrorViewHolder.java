/*
 * Fills one verification-error row with a bold rule heading, the error message, an optional
 * explanation line and a colored flag chosen by the error's mandatory code. Each of the four known
 * codes replaces the heading with the rule id minus its table prefix plus a category label. Any
 * other code keeps the errorId and code heading.
 */
package adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportplugin.R;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

public class ErrorViewHolder extends RecyclerView.ViewHolder {
    private TextView ruleIdView;
    private TextView errorInfoView;
    private TextView errorCwsmView;
    private ImageView flagView;

    public ErrorViewHolder(View itemView) {
        super(itemView);
        ruleIdView = itemView.findViewById(R.id.rule_id);
        errorInfoView = itemView.findViewById(R.id.error_info);
        errorCwsmView = itemView.findViewById(R.id.error_cwsm);
        flagView = itemView.findViewById(R.id.qzxsm_flag);
    }

    public void bindError(CwxxDTO cwxx) {
        // This default heading stays only when the mandatory code matches none of the four
        // branches below.
        ruleIdView.setText(cwxx.getErrorId() + " : " + cwxx.getMandatoryCode());

        errorInfoView.setText("错误信息 : " + cwxx.getErrorDescription());
        String mandatoryCode = cwxx.getMandatoryCode();
        ruleIdView.setTypeface(Typeface.DEFAULT_BOLD);//设置文本为加粗字体
        // A missing reserve26 becomes an empty string, so the explanation line shows the label
        // alone instead of "null".
        String reserve26 = cwxx.getReserve26() == null ? "" : cwxx.getReserve26();
        errorInfoView.setText("错误信息 : " + cwxx.getRuleErrorInfo());
        // Cleared on every bind so that a recycled row does not keep the explanation from an
        // earlier B or C error.
        errorCwsmView.setText("");
        if (EnumManager.GZQZXDM.A.val().equals(mandatoryCode)) {
            // Drops as many leading characters as the table id has. For example, ruleId T01R5 with
            // tableId T01 leaves R5. The rule id must be at least as long as the table id.
            ruleIdView.setText(cwxx.getRuleId().substring(cwxx.getTableId().length(), cwxx.getRuleId().length()) + ": 强制性审核");
            flagView.setBackgroundResource(R.drawable.verify_flag_point);
            // Code A uses its own flag drawable and skin color, while D, B and C share the other
            // pair.
            SkinManager.getInstance().setSkinAttr(flagView, "background", "report_rule_color_a2");
        } else if (EnumManager.GZQZXDM.D.val().equals(mandatoryCode)) {
            ruleIdView.setText(cwxx.getRuleId().substring(cwxx.getTableId().length(), cwxx.getRuleId().length()) + ": 提示性审核");
            flagView.setBackgroundResource(R.drawable.verify_bcd_flag_point);
            SkinManager.getInstance().setSkinAttr(flagView, "background", "report_rule_color_c2");
        } else if (EnumManager.GZQZXDM.B.val().equals(mandatoryCode)) {
            ruleIdView.setText(cwxx.getRuleId().substring(cwxx.getTableId().length(), cwxx.getRuleId().length()) + ": 准强制性审核");
            // Only codes B and C fill the explanation line.
            errorCwsmView.setText("审核说明 : " + reserve26);
            flagView.setBackgroundResource(R.drawable.verify_bcd_flag_point);
            SkinManager.getInstance().setSkinAttr(flagView, "background", "report_rule_color_c2");
        } else if (EnumManager.GZQZXDM.C.val().equals(mandatoryCode)) {
            ruleIdView.setText(cwxx.getRuleId().substring(cwxx.getTableId().length(), cwxx.getRuleId().length()) + ": 核实性审核");
            errorCwsmView.setText("审核说明 : " + reserve26);
            flagView.setBackgroundResource(R.drawable.verify_bcd_flag_point);
            SkinManager.getInstance().setSkinAttr(flagView, "background", "report_rule_color_c2");
        }
    }
}
