/*
 * Wraps the inherited CommonDAO queries so that any failure is printed and rethrown as a
 * ThtfException, whose text is the caller's message plus a fixed suffix; the other DAOs in this
 * package extend it.
 */
package app.report.dao;

import com.jalroria.core.dao.jdbc.CommonDAO;
import com.jalroria.core.exception.ThtfException;

import java.util.ArrayList;
import java.util.List;

public class BaseDao extends CommonDAO {

    public List queryListOrThrow(String sql, Object[] args, String message) {
        List list;
        try {
            list = queryForList(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ThtfException(new StringBuffer(message).append("出现异常！").toString());
        }

        // A null list from queryForList is replaced by a new empty list, so callers can iterate
        // without a null check.
        return list == null ? new ArrayList() : list;
    }

    public int queryIntOrThrow(String sql, Object[] args, String message) {
        try {
            return queryForInt(sql, args);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ThtfException(new StringBuffer(message).append("出现异常！").toString());
        }
    }
}
