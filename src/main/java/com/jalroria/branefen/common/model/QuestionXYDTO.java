package com.jalroria.branefen.common.model;

import java.io.Serializable;

/**
 *  违反离群坐标表DTO
 */
public class QuestionXYDTO implements Serializable
{

}
