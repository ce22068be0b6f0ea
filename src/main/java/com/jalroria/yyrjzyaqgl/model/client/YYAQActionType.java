/*
 * Subclass of ActionType that adds only a public no-argument constructor.
 */
package com.jalroria.yyrjzyaqgl.model.client;

import com.jalroria.common.model.ActionType;

public class YYAQActionType extends ActionType {
	public YYAQActionType() {
	}
}
