package com.jalroria.common.util;

import java.io.Serializable;

/**
 * 系统Model层功能权限控制内的权限校验接口，目前有操作权限校验和个性化权限校验
 * */
public interface OperationChecker extends Serializable{
}
