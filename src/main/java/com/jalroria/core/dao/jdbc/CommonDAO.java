/*
 * Wraps one static JdbcTemplate shared by every instance and subclass, so setDataSource must run
 * before any query method.
 */
package com.jalroria.core.dao.jdbc;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * 服务端数据库访问基类，基于 Spring JdbcTemplate
 */
public class CommonDAO {

	/** 所有DAO共用的数据源 */
	private static JdbcTemplate jdbcTemplate;

	public static void setDataSource(DataSource dataSource) {
		jdbcTemplate = new JdbcTemplate(dataSource);
	}

	public List queryForList(String sql, Object[] args) {
		return jdbcTemplate.queryForList(sql, args);
	}

	/** 没有记录时返回空Map，多于一条时仍由Spring抛出异常 */
	public Map queryForMap(String sql, Object[] args) {
		try {
			return jdbcTemplate.queryForMap(sql, args);
		} catch (EmptyResultDataAccessException e) {
			// An empty result gives a new empty HashMap, so callers test isEmpty instead of
			// catching the exception.
			return new HashMap();
		}
	}

	public int queryForInt(String sql, Object[] args) {
		Integer result = jdbcTemplate.queryForObject(sql, args, Integer.class);
		// A single SQL NULL value maps to 0; when there is no row, Spring still throws
		// EmptyResultDataAccessException.
		return result == null ? 0 : result.intValue();
	}

	public List query(String sql, Object[] args, RowMapper rowMapper) {
		return jdbcTemplate.query(sql, args, rowMapper);
	}
}
