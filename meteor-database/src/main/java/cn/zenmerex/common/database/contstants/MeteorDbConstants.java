/*
 * camelCase entity property names; six of the seven are filled by MeteorMetaObjectHandler on
 * insert or update.
 */
package cn.zenmerex.common.database.contstants;

public interface MeteorDbConstants {
    String CREATE_TIME = "createTime";
    String UPDATE_TIME = "updateTime";
    String DELETE = "deleted";
    String VERSION = "version";
    String CREATOR = "creator";
    String DATA_PERM = "dataPerm";
    String REMARK = "remark";


}
