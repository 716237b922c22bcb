// Stand-in for the scanning server maker's REST client: what to scan and how.
package com.cx.restclient.configuration;

public class CxScanConfig {

    private String sourceDir;
    private String projectName;
    private String url;
    private String teamId;
    private String cxOrigin;
    private String pluginVersion;
    private boolean synchronous;
    private boolean sastEnabled;
    private boolean disableCertificateValidation;
    private Integer presetId;
    private String sastFilterPattern;
    private Integer maxZipSize;
    private boolean incremental;
    private boolean isPublic;
    private boolean publicScan;
    private boolean overrideProjectSettings;
    private Integer engineConfigurationId;

    public String getSourceDir() {
        return sourceDir;
    }

    /**
     * @param sourceDir the folder whose files are zipped and scanned
     */
    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * @param url the server, e.g. http://localhost:8099; the scan goes to the server the
     *            CxSastClient was made for
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getCxOrigin() {
        return cxOrigin;
    }

    public void setCxOrigin(String cxOrigin) {
        this.cxOrigin = cxOrigin;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public boolean isSynchronous() {
        return synchronous;
    }

    /**
     * @param synchronous true: creating the scan waits until it has ended
     */
    public void setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
    }

    public boolean isSastEnabled() {
        return sastEnabled;
    }

    public void setSastEnabled(boolean sastEnabled) {
        this.sastEnabled = sastEnabled;
    }

    public boolean isDisableCertificateValidation() {
        return disableCertificateValidation;
    }

    /**
     * @param disableCertificateValidation true: every https certificate and host name is accepted
     */
    public void setDisableCertificateValidation(boolean disableCertificateValidation) {
        this.disableCertificateValidation = disableCertificateValidation;
    }

    public Integer getPresetId() {
        return presetId;
    }

    /**
     * @param presetId 0 for the server's default preset
     */
    public void setPresetId(Integer presetId) {
        this.presetId = presetId;
    }

    public String getSastFilterPattern() {
        return sastFilterPattern;
    }

    /**
     * @param sastFilterPattern comma separated wildcards of the files to zip, "!" before one
     *            excluding; '\' and '/' alike separate folders; "**" spans folders
     */
    public void setSastFilterPattern(String sastFilterPattern) {
        this.sastFilterPattern = sastFilterPattern;
    }

    public Integer getMaxZipSize() {
        return maxZipSize;
    }

    /**
     * @param maxZipSize in MB
     */
    public void setMaxZipSize(Integer maxZipSize) {
        this.maxZipSize = maxZipSize;
    }

    public boolean isIncremental() {
        return incremental;
    }

    public void setIncremental(boolean incremental) {
        this.incremental = incremental;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * @param isPublic whether a project created for the scan is visible to others
     */
    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public boolean isPublicScan() {
        return publicScan;
    }

    public void setPublicScan(boolean publicScan) {
        this.publicScan = publicScan;
    }

    public boolean isOverrideProjectSettings() {
        return overrideProjectSettings;
    }

    /**
     * @param overrideProjectSettings true: an existing project takes this preset and engine
     *            configuration
     */
    public void setOverrideProjectSettings(boolean overrideProjectSettings) {
        this.overrideProjectSettings = overrideProjectSettings;
    }

    public Integer getEngineConfigurationId() {
        return engineConfigurationId;
    }

    /**
     * @param engineConfigurationId null for the server's default
     */
    public void setEngineConfigurationId(Integer engineConfigurationId) {
        this.engineConfigurationId = engineConfigurationId;
    }
}
