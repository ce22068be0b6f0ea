package com.jalroria.common.util;

import java.util.ArrayList;

/**
 * 当查询结果集的ArrayList类型，为其归一化类型
 * */
public class QueryArrayList extends ArrayList {
}
